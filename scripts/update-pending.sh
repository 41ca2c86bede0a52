#!/usr/bin/env bash
# Rewrites pending-sources.txt: the files that -Pall reports errors in, plus scripts/left-out.txt,
# then builds and tests the rest and moves each file that fails into the list until the build is
# green. Run from the project root after changing sources; offline once ~/.m2 is filled.
set -u
cd "$(dirname "$0")/.."
rm -rf target
log=$(mktemp -d)
mvn -B -q -o -Pall compile > "$log/all.log" 2>&1
active="$(pwd)/target/active-src/"
grep -E "^\[ERROR\] (file://)?$active" "$log/all.log" | sort -u > "$log/all.err"
echo "-Pall errors: $(wc -l < "$log/all.err")"
left=$(grep -v '^#' scripts/left-out.txt)
{ sed -E "s#^\[ERROR\] (file://)?$active##; s#:.*##" "$log/all.err"
  find src/main/java -type f | sed 's#^src/main/java/##' | grep -E -f <(echo "$left"); } |
  sort -u | comm -12 - <(find src/main/java -type f | sed 's#^src/main/java/##' | sort) > pending-sources.txt
for i in $(seq 1 25); do
  rm -rf target/classes target/test-classes
  if mvn -B -q -o test > "$log/build.log" 2>&1; then
    echo "green; pending: $(wc -l < pending-sources.txt)"; exit 0
  fi
  failed=$(grep -oE "^\[ERROR\] (file://)?$active[^:]+\.(kt|java)" "$log/build.log" | sed "s#.*$active##" | sort -u)
  [ -n "$failed" ] || { echo "build fails outside the sources (see "$log/build.log")"; exit 1; }
  sort -u pending-sources.txt <(echo "$failed") -o pending-sources.txt
done
exit 1
