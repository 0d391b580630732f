// Server replacement: the data the server starts with, read from the project's files: the app's built-in exercise
// catalogue (src/main/res/xml/exercises.xml, English names from advanced_strings_en.xml), its rank titles (ranks.xml)
// and the A/B experiments of stubs/server/abtests.txt. Paths are taken from the project's root (the working directory).
package server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class Seed {
    private static final String XML = "src/main/res/xml/";

    private Seed() {}

    static void load(Store db) {
        Document strings = xml("advanced_strings_en.xml");
        NodeList items = xml("exercises.xml").getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element e = (Element) items.item(i);
            long id = num(e, "id");
            Row r = new Row().with("id", id).with("name", text(strings, "norm_" + id + "_title")).with("description", "")
                    .with("user_id", 0L).with("unit", e.getAttribute("unit_type")).with("main_muscle", num(e, "main_muscle"))
                    .with("other_muscles", num(e, "other_muscles")).with("category", num(e, "category"))
                    .with("equipment", e.getAttribute("equipment")).with("mechanics_type", e.getAttribute("mechanics_type"))
                    .with("level", e.getAttribute("level")).with("images_count", num(e, "images_count"))
                    .with("rating", e.hasAttribute("rating") ? Double.parseDouble(e.getAttribute("rating")) : 0.0)
                    .with("version", num(e, "version")).with("weight", num(e, "weight")).with("is_deleted", num(e, "is_deleted"))
                    .with("changed", 0L);
            db.exercises.put(id, r);
            db.builtIn.add(r);
        }
        // As the app shows a rank: its short name and the word "rank".
        NodeList ranks = xml("ranks.xml").getElementsByTagName("item");
        for (int i = 0; i < ranks.getLength(); i++) {
            Element e = (Element) ranks.item(i);
            db.rankTitles.put(num(e, "id"), e.getAttribute("short_name") + " " + text(strings, "rank"));
        }
        // One experiment a line: id (the app's FeatureFlag index), name, status, group weights.
        try {
            for (String line : Files.readAllLines(Path.of("stubs/server/abtests.txt"))) {
                String[] f = line.trim().split("\\s+");
                if (line.trim().isEmpty() || f[0].startsWith("#")) continue;
                db.abTests.add(new Row().with("id", Long.parseLong(f[0])).with("name", f[1]).with("status", f[2])
                        .with("group_weigths", f[3]).with("countries", "all").with("languages", "all").with("for_new_users", 0)
                        .with("iteration", 1).with("timestamp", 0L).with("app_version", 0).with("max_app_version", 0).with("apply_group", 0));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read stubs/server/abtests.txt", e);
        }
    }

    private static Document xml(String name) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(XML + name));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + XML + name, e);
        }
    }

    private static String text(Document d, String tag) {
        NodeList l = d.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    private static long num(Element e, String attribute) {
        return e.getAttribute(attribute).isEmpty() ? 0 : Long.parseLong(e.getAttribute(attribute));
    }
}
