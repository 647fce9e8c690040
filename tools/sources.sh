#!/usr/bin/env bash
# generate-sources step: mirrors every source file of src/main/java and stubs/*/ that is not on
# build-excludes.txt as a symlink into $1/build-src, the one source root that kotlinc and javac read.
# BUILD_INCLUDE (env, space-separated path prefixes) brings excluded files in for a trial build
# (never the decompiled R excerpts: aapt's R stands for them).
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")/.." && pwd); O=$T/build-src
rm -rf "$O"; mkdir -p "$O"
cd "$B"
ex=$(mktemp); sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' build-excludes.txt | LC_ALL=C sort -u > "$ex"
{ find src/main/java -type f \( -name '*.kt' -o -name '*.java' \); if [ -d stubs ]; then find stubs -type f \( -name "*.kt" -o -name "*.java" \) -not -path "stubs/server/*" -not -path "stubs/multiscreen/*"; fi; } |
  LC_ALL=C sort | awk -v inc="${BUILD_INCLUDE:-}" -v exf="$ex" '
    BEGIN { while ((getline l < exf) > 0) ex[l] = 1; n = split(inc, pre, " ") }
    { p = $0; skip = 0
      for (e in ex) if (p == e || index(p, e "/") == 1) { skip = 1; break }
      if (skip && p !~ /\/R(\.2)?\.java$/) for (i = 1; i <= n; i++) if (index(p, pre[i]) == 1) { skip = 0; break }
      if (!skip) print p }' |
  while IFS= read -r f; do mkdir -p "$O/$(dirname "$f")"; ln -s "$B/$f" "$O/$f"; done
rm -f "$ex"
echo "sources.sh: $(find "$O" -type l | wc -l) source files in the build"
