#!/usr/bin/env bash
# Developer tool: takes the given paths (or path prefixes) off build/excluded-sources.txt, compiles, and puts back
# each file that then fails, until the build compiles. Usage: build/try-sources.sh BUILD_DIR PATH...
set -u
cd "$(dirname "$0")/.."
dir=$1; shift
list=build/excluded-sources.txt
for p in "$@"; do grep -v -F -x -e "$p" $list | grep -v -F -e "$p/" > $list.tmp.$$ || true
  awk -v p="$p" 'index($0, p) != 1' $list.tmp.$$ > $list.tmp2.$$; mv $list.tmp2.$$ $list; rm -f $list.tmp.$$; done
for i in $(seq 1 30); do
  mvn -q compile -Dmaxerrs=100000 -DbuildDir="$dir" > "$dir.log" 2>&1 && { echo "compiles (round $i)"; exit 0; }
  grep -oE 'filtered-src/main/java/[^:]+\.(kt|java)' "$dir.log" | sed 's#filtered-src/main/java/#src/main/java/#' | sort -u > "$dir.fail"
  [ -s "$dir.fail" ] || { echo "build fails outside the sources:"; grep -E 'ERROR|error' "$dir.log" | head -20; exit 1; }
  echo "round $i: put back $(wc -l < "$dir.fail") files"; cat "$dir.fail" >> $list; sort -u $list -o $list
done
