// Build step run by Maven before compiling (JDK single-file program):
// 1. mirrors src/main/java and stubs/ into target/filtered-src/main/java, less the paths of build/excluded-sources.txt
//    (all of them when the third argument is "true");
// 2. unpacks each AAR's classes onto the class path (Caldroid's pointed from support-v4 to androidx) and a
//    patched copy of its res/ for aapt v1;
// 3. runs aapt on src/main/res and the AARs' res, giving the app's R, the AARs' R classes and resources.ap_;
// 4. writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Everything here works on the static base and target paths, which main sets first from its
 * arguments, so no other method may run before them.
 */
public class Prepare {
    /**
     * runAapt starts its set of handled packages with this name, so an AAR declaring the app's own
     * package never gets a second R.java; main also writes it into test_config.properties.
     */
    static final String APP_PACKAGE = "com.nau.streetworkoutrankmanager";
    /**
     * Given to aapt with -I, so the app's and the AARs' resources are linked against the framework
     * resources in this file.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    /**
     * The arguments are the project directory, the build output directory and an optional "true"
     * that turns off the exclusion list. The order is needed: unpackAars writes the patched res/
     * folders and the package files that runAapt then reads.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        boolean full = args.length > 2 && args[2].equals("true");
        mirror(full);
        List<Aar> aars = unpackAars();
        runAapt(aars);
        // The properties point at the source manifest and at the resources.ap_ that runAapt leaves
        // in target.
        Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    // ---- 1. sources ----
    static void mirror(boolean full) throws IOException {
        // Each list line is stripped, and blank lines and lines starting with # are dropped; with
        // full set, or with no list file, nothing is excluded.
        List<String> excluded = new ArrayList<>();
        Path list = base.resolve("build/excluded-sources.txt");
        if (!full && Files.exists(list))
            for (String l : Files.readAllLines(list)) {
                l = l.strip();
                if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l);
            }
        List<PathMatcher> globs = new ArrayList<>();
        Set<String> exact = new HashSet<>();
        // An entry with a star becomes a glob matched against the whole relative path; any other
        // entry is an exact path, with a trailing slash dropped so isExcluded can match both the
        // path itself and everything under it.
        for (String e : excluded) {
            if (e.contains("*")) globs.add(FileSystems.getDefault().getPathMatcher("glob:" + e));
            else exact.add(e.endsWith("/") ? e.substring(0, e.length() - 1) : e);
        }
        Path out = target.resolve("filtered-src/main/java");
        Files.createDirectories(out);
        // Holds every destination this run writes or keeps; the sweep at the end deletes each
        // other file in out, so an excluded or deleted source also leaves the mirror.
        Set<Path> wanted = new HashSet<>();
        for (String root : new String[]{"src/main/java", "stubs"}) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                // The stream is cast to Iterable so that a plain for loop, which may throw
                // IOException, can walk it.
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    String name = p.toString();
                    if (!name.endsWith(".java") && !name.endsWith(".kt")) continue;
                    // Exclusions are matched against the path from the project root, such as
                    // src/main/java/app/X.java. The destination drops the root, so src/main/java
                    // and stubs fill one tree.
                    String rel = base.relativize(p).toString();
                    if (isExcluded(rel, exact, globs)) continue;
                    Path dest = out.resolve(r.relativize(p));
                    wanted.add(dest);
                    long m = Files.getLastModifiedTime(p).toMillis();
                    // A file is skipped when the copy has the same modification time and size. The
                    // time is copied onto each new copy for this reason: without it every run
                    // would copy again, and with it an edit that keeps the size but changes the
                    // time is still picked up.
                    if (Files.exists(dest) && Files.getLastModifiedTime(dest).toMillis() == m
                            && Files.size(dest) == Files.size(p)) continue;
                    Files.createDirectories(dest.getParent());
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                    Files.setLastModifiedTime(dest, FileTime.fromMillis(m));
                }
            }
        }
        // The paths are collected before deleting, so the walk is not reading a tree that is
        // changing; empty directories are left.
        try (Stream<Path> s = Files.walk(out)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                if (!wanted.contains(p)) Files.delete(p);
        }
    }

    /**
     * With exact entry src/main/java/app, the path src/main/java/app/X.java matches through the
     * added slash, but src/main/java/appx/X.java does not.
     */
    static boolean isExcluded(String rel, Set<String> exact, List<PathMatcher> globs) {
        for (String e : exact) if (rel.equals(e) || rel.startsWith(e + "/")) return true;
        Path p = Paths.get(rel);
        for (PathMatcher g : globs) if (g.matches(p)) return true;
        return false;
    }

    // ---- 2. AARs ----
    static class Aar {
        /**
         * pkg is set only for main-scope AARs, from the package file unpackAar writes; res and
         * rtxt point into that AAR's work directory.
         */
        String name, pkg;
        Path res, rtxt;
    }

    /**
     * Main AARs unpack their classes into classes and test AARs into test-classes. Only main AARs
     * are returned, so only they reach aapt. A test AAR with the same versioned file name as a
     * main one is skipped, which relies on main being handled first.
     */
    static List<Aar> unpackAars() throws IOException {
        List<Aar> result = new ArrayList<>();
        Set<String> mainNames = new HashSet<>();
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aars/" + scope);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.sorted().collect(Collectors.toList()); }
            // a version copied for an earlier dependency set is skipped when the artifact was copied again since
            Map<String, Path> latest = new HashMap<>();
            // The key drops the version: core-1.3.0.aar and core-1.6.0.aar both key core. The file
            // with the newer modification time wins, and on a tie the one first in sorted order
            // wins.
            for (Path f : files) latest.merge(f.getFileName().toString().replaceFirst("-\\d.*\\.aar$", ""), f,
                    (a, b) -> a.toFile().lastModified() >= b.toFile().lastModified() ? a : b);
            // retainAll keeps the surviving files in their sorted order.
            files.retainAll(latest.values());
            for (Path aarFile : files) {
                String name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
                if (scope.equals("test") && mainNames.contains(name)) continue;
                if (scope.equals("main")) mainNames.add(name);
                Path work = target.resolve("aar/" + name);
                Path stamp = work.resolve(".stamp");
                Aar aar = new Aar();
                aar.name = name;
                aar.res = work.resolve("res");
                aar.rtxt = work.resolve("R.txt");
                // Unpacks again when there is no stamp, when the AAR is newer than the stamp, or
                // when the class output directory is gone, because classes are written there and
                // not into work. The stamp is written last, so an interrupted unpack runs again.
                if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).toMillis() < Files.getLastModifiedTime(aarFile).toMillis()
                        || !Files.isDirectory(classes.resolve("META-INF").getParent())) {
                    deleteTree(work);
                    Files.createDirectories(work);
                    unpackAar(aarFile, work, classes);
                    Files.writeString(stamp, "");
                }
                if (scope.equals("main")) {
                    // The package file is read from the manifest; an empty value makes runAapt
                    // write no R for this AAR.
                    aar.pkg = Files.readString(work.resolve("package")).strip();
                    result.add(aar);
                }
            }
        }
        return result;
    }

    /**
     * Every entry is read into memory. The res/ entries are held in a map sorted by name because
     * every macro, from any values file, must be known before the first file is rewritten.
     */
    static void unpackAar(Path aarFile, Path work, Path classes) throws IOException {
        // Reverse name order replaces a longer name before a shorter one that is its prefix. For
        // example, @macro/foo_bar is replaced before @macro/foo, which would otherwise turn it
        // into foo's value followed by _bar.
        Map<String, String> macros = new TreeMap<>(Comparator.reverseOrder());
        Map<String, byte[]> resFiles = new TreeMap<>();
        try (ZipFile zip = new ZipFile(aarFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                byte[] data;
                try (InputStream in = zip.getInputStream(e)) { data = in.readAllBytes(); }
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
                    unzip(data, classes, aarFile.getFileName().toString().startsWith("caldroid-"));
                else if (n.equals("AndroidManifest.xml")) {
                    // Takes the first package attribute found in the manifest text, or writes an
                    // empty string when there is none.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, "UTF-8"));
                    Files.writeString(work.resolve("package"), m.find() ? m.group(1) : "");
                } else if (n.equals("R.txt")) Files.write(work.resolve("R.txt"), data);
                else if (n.startsWith("res/")) resFiles.put(n, data);
            }
        }
        // An AAR without R.txt gets an empty one, so the id pass below and runAapt can read the
        // file without checking first.
        if (!Files.exists(work.resolve("R.txt"))) Files.writeString(work.resolve("R.txt"), "");
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (byte[] d : resFiles.values()) {
            Matcher m = macro.matcher(new String(d, "UTF-8"));
            while (m.find()) macros.put(m.group(1), m.group(2).strip());
        }
        Pattern qualified = Pattern.compile("-v(\\d+)(-|$)");
        for (Map.Entry<String, byte[]> e : resFiles.entrySet()) {
            String n = e.getKey();
            String folder = n.split("/")[1];
            Matcher q = qualified.matcher(folder);
            // Drops folders for API levels above 29, such as values-v31, in line with
            // --max-res-version 29 given to aapt; values-night-v8 is kept.
            if (q.find() && Integer.parseInt(q.group(1)) > 29) continue;
            byte[] data = e.getValue();
            if (n.endsWith(".xml")) {
                String s = new String(data, "UTF-8");
                // Macro definitions are removed from every XML file once their values have been
                // gathered, and each @macro/ reference is replaced by the value.
                s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                for (Map.Entry<String, String> mc : macros.entrySet()) s = s.replace("@macro/" + mc.getKey(), mc.getValue());
                // Both id forms become item type="id". An android: attr that redeclares a format
                // is reduced to a reference to the framework attr. A percent dimen such as 50%
                // becomes a dimen item with the fraction format.
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
                s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // the API 29 framework lacks android:lStar: a local attr stands for it
                s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"lStar\"/>");
                // Uses of the attribute move to the app namespace; when the file has no xmlns:app,
                // that namespace is added just before the first xmlns:android.
                if (s.contains("android:lStar=")) {
                    s = s.replace("android:lStar=", "app:lStar=");
                    if (!s.contains("xmlns:app=")) s = s.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
                }
                data = s.getBytes("UTF-8");
            }
            Path dest = work.resolve(n);
            Files.createDirectories(dest.getParent());
            Files.write(dest, data);
        }
        // ids named only by @+id in another file: declare them
        StringBuilder ids = new StringBuilder("<resources>\n");
        boolean lstar = false;
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = l.split(" ");
            // Each R.txt line such as "int id foo 0x..." declares foo as an id, so an id created
            // only by @+id in a layout is also known to aapt on its own.
            if (p.length >= 3 && p[1].equals("id")) ids.append("<item type=\"id\" name=\"").append(p[2]).append("\"/>\n");
            if (l.contains("ColorStateListItem_android_lStar")) lstar = true;
        }
        // Declared only when the R.txt shows a ColorStateListItem_android_lStar entry, so that the
        // rewritten lStar references have something to resolve to.
        if (lstar) ids.append("<attr name=\"lStar\" format=\"float\"/>\n");
        ids.append("</resources>\n");
        Files.createDirectories(work.resolve("res/values"));
        Files.writeString(work.resolve("res/values/zz_aar_ids.xml"), ids.toString());
    }

    /**
     * Writes each jar entry under dest and overwrites a file of the same name from an earlier jar;
     * each jar's MANIFEST.MF is skipped.
     */
    static void unzip(byte[] jar, Path dest, boolean jetify) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path p = dest.resolve(e.getName());
                Files.createDirectories(p.getParent());
                byte[] data = in.readAllBytes();
                Files.write(p, jetify && e.getName().endsWith(".class") ? jetify(data) : data);
            }
        }
    }

    // Caldroid is built on support-v4: its classes are pointed at the androidx classes of the same role
    static final Map<String, String> JETIFIER = Map.of(
            "android/support/v4/app/", "androidx/fragment/app/",
            "android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/annotation/", "androidx/annotation/",
            // its onDetach nulls Fragment.mChildFragmentManager (a support-v4 workaround) that androidx reads after
            // onDetach: it nulls mLayoutInflater instead, which androidx clears there itself
            "mChildFragmentManager", "mLayoutInflater");

    /**
     * Copies the magic number and version, then goes through the constant pool entry by entry.
     * Only the string entries that writeUTF reads are changed, and writeUTF writes the new length.
     * All bytes after the pool are copied unchanged, because later parts refer to pool entries by
     * index, not by byte offset.
     */
    static byte[] jetify(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Indexes start at 1 and the count is one past the last index. Entries with tag 5 or 6
        // carry eight bytes and use two indexes, so i is bumped once more.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    String u = in.readUTF();
                    // Map.of has no fixed order, but no replacement value contains any key, so the
                    // order does not change the result. For example,
                    // android/support/v4/app/Fragment becomes androidx/fragment/app/Fragment.
                    for (Map.Entry<String, String> m : JETIFIER.entrySet()) u = u.replace(m.getKey(), m.getValue());
                    out.writeUTF(u);
                    break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: out.writeShort(in.readUnsignedShort()); // 7, 8, 16, 19, 20
            }
        }
        in.transferTo(out);
        return bytes.toByteArray();
    }

    /**
     * Sorting in reverse puts each child before its parent, so every directory is empty by the
     * time it is deleted. A missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    // ---- 3. aapt ----
    static void runAapt(List<Aar> aars) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r-symbols");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path apk = target.resolve("resources.ap_");
        // aapt is skipped when resources.ap_ is at least as new as every file and directory in
        // res, the manifest, assets and each AAR's res, and the generated sources still exist.
        long newest = Math.max(newest(res), Math.max(newest(manifest), newest(assets)));
        for (Aar a : aars) newest = Math.max(newest, newest(a.res));
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).toMillis() >= newest && Files.isDirectory(gen)) return;
        // Clearing gen removes the R.java of an AAR that is no longer used.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", "29", "-J", gen.toString(), "-M", manifest.toString(),
                "-I", FRAMEWORK, "-F", apk.toString(), "--output-text-symbols", symbols.toString()));
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        // The app's res comes first, then each AAR's res in the order unpackAars returned them.
        for (Aar a : aars) if (Files.isDirectory(a.res)) { cmd.add("-S"); cmd.add(a.res.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes to this process's console, and a non-zero exit stops the build.
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed");
        // values of every symbol, from the app's R.txt
        Map<String, String> values = new HashMap<>();
        for (String l : Files.readAllLines(symbols.resolve("R.txt"))) {
            // An R.txt line reads type, class, name, value, as in "int[] styleable Foo { 0x1, 0x2
            // }". A limit of 4 keeps an array value whole, and the map key is the class plus the
            // name.
            String[] s = l.split(" ", 4);
            if (s.length == 4) values.put(s[1] + " " + s[2], s[3]);
        }
        // aapt has already written the app's R; an AAR with an empty package, or a package already
        // handled, is skipped, so each package gets exactly one R.java.
        Set<String> done = new HashSet<>(Set.of(APP_PACKAGE));
        for (Aar a : aars) {
            if (a.pkg.isEmpty() || !done.add(a.pkg)) continue;
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String l : Files.readAllLines(a.rtxt)) {
                String[] s = l.split(" ", 4);
                if (s.length < 3) continue;
                String v = values.get(s[1] + " " + s[2]);
                // ColorStateListItem_android_lStar falls back to ColorStateListItem_lStar, the
                // name of the local attr that unpackAar declared. A symbol still missing gets 0,
                // or { } for an array.
                if (v == null) v = values.get(s[1] + " " + s[2].replace("_android_", "_"));
                if (v == null) v = s[0].equals("int[]") ? "{ }" : "0";
                // Classes are sorted by name, and fields stay in R.txt order. The fields are not
                // final, so code compiled against them reads the value at run time instead of
                // inlining a constant.
                classes.computeIfAbsent(s[1], k -> new StringBuilder())
                        .append("    public static ").append(s[0]).append(' ').append(s[2]).append(" = ").append(v).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + a.pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> c : classes.entrySet())
                src.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
            src.append("}\n");
            Path out = gen.resolve(a.pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.toString());
        }
    }

    /**
     * Files.walk includes p itself, so a directory's own time also counts and a deleted file still
     * makes it newer; a missing path gives 0.
     */
    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(x -> x.toFile().lastModified()).max().orElse(0);
        }
    }
}
