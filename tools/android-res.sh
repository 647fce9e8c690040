#!/usr/bin/env bash
# generate-sources step. maven-dependency-plugin has copied every resolved AAR to
# target/aar/<scope>/*.aar. This script
#  1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (test-scope
#     AARs into target/test-classes), so kotlinc, javac and surefire all see them;
#  2. runs aapt over src/main/res + every AAR's res/ -> R.java for the app, for each
#     library package and for each package of the tree that has an R excerpt, and
#     target/resources.ap_ (manifest + resources.arsc + res/ + assets/).
set -euo pipefail
T=$1                                  # ${project.build.directory}
B=$(cd "$(dirname "$0")/.." && pwd)   # project base dir
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

X=$T/aar-x; rm -rf "$X" "$T/classes" "$T/test-classes"   # no stale classes from an earlier build
mkdir -p "$T/classes" "$T/test-classes"
S=(-S "$B/src/main/res"); P=()
for aar in $(ls "$T"/aar/*/*.aar | LC_ALL=C sort); do
  scope=$(basename "$(dirname "$aar")"); d=$X/$scope/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d" && touch "$d/R.txt"   # R.txt is optional
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$out" || [ $? = 1 ] || [ $(unzip -Z1 "$j" 2>/dev/null | wc -l) = 0 ]; }
  done
  [ "$scope" = test ] && continue
  if [ -d "$d/res" ]; then
    # aapt2-era syntax that Android 10's aapt rejects: <id name=".."/> and a
    # format="" on an android: attribute inside a declare-styleable
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' {} +
    # aapt resolves @id/x only if x is declared before use: declare the library's ids
    # (from its R.txt) up front, in an overlay of their own, where duplicates are allowed
    mkdir -p "$d/ids/values"
    { echo '<resources>'; sed -n 's#^int id \([^ ]*\) .*#<item type="id" name="\1"/>#p' "$d/R.txt"; echo '</resources>'; } > "$d/ids/values/ids.xml"
    S+=(-S "$d/res" -S "$d/ids")
  fi
  # R class only for libraries that have resources (non-empty R.txt)
  [ -s "$d/R.txt" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# placeholders for the resources that res/values/public.xml pins and nothing else defines: the
# last overlay, so src/main/res and the AARs win over it
[ -d "$B/src/main/res-r" ] && S+=(-S "$B/src/main/res-r")
rm -f "$T/classes/module-info.class" "$T/test-classes/module-info.class"  # would turn the dir into a module
# the packages of the tree that have an R excerpt (kept out of the build), or whose R the code
# imports or names in full
for r in $(cd "$B" && find src/main/java -name R.java); do
  P+=("$(sed -n 's/^package \([^;]*\);.*/\1/p' "$B/$r" | head -1)")
done
P+=($(cd "$B" && grep -rhoE '^import [a-z][A-Za-z0-9_.]*\.R;?$|\b(cn|com|org)\.[a-z][A-Za-z0-9_.]*\.R\.[a-z]+\.' src/main/java $( [ -d stubs ] && echo stubs) |
  sed -E -e 's/^import //' -e 's/;$//' -e 's/\.R$//' -e 's/\.R\.[a-z]+\.$//' | sort -u))
MP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
EXTRA=$(printf '%s\n' "${P[@]}" | grep -vx "$MP" | sort -u | paste -sd: -)
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -I "$FW" -M "$B/src/main/AndroidManifest.xml" "${S[@]}" "${A[@]}" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
