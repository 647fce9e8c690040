#!/usr/bin/env bash
# Runs the served annotation processors that make the glue the tree lacks (maven-dependency-plugin
# has copied them to $T/processors/<name>/).
#   apt.sh glide   T CLASSPATH  generate-sources: GlideApp, GlideRequest(s), GlideOptions and
#                               GeneratedAppGlideModuleImpl from the @GlideModule class
#                               -> T/generated-sources/apt (a source root, so kotlinc sees GlideApp)
#   apt.sh arouter T CLASSPATH  process-classes: the ARouter route tables (ARouter$$Root/Group/
#                               Providers$$app) from the compiled @Route classes, Kotlin and Java
#                               alike (javac reads annotations from class files named on its
#                               command line) -> compiled into T/classes
set -euo pipefail
MODE=$1; T=$2; CP=$3
JAVAC=${JAVA_HOME:+$JAVA_HOME/bin/}javac
pp() { ls "$T/processors/$1"/*.jar | paste -sd: -; }
# the build's source files that carry annotation $1
annotated() { grep -RlE "^[[:space:]]*@$1\b" "$T/build-src" --include=*.kt --include=*.java || true; }

case $MODE in
glide)
  O=$T/generated-sources/apt; rm -rf "$O" "$T/apt-glide"; mkdir -p "$O" "$T/apt-glide"
  src=$(annotated GlideModule | grep '\.java$' || true)
  [ -n "$src" ] || { echo "apt.sh: no @GlideModule source"; exit 0; }
  "$JAVAC" -proc:only -nowarn -processorpath "$(pp glide)" -cp "$CP" -s "$O" -d "$T/apt-glide" $src
  echo "apt.sh: GlideApp from $(basename $src)"
  ;;
arouter)
  names=$(annotated Route | while read -r f; do
    echo "$(sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$f" | head -1).$(basename "${f%.*}")"; done | sort -u)
  # drop the tables of the last run (the package also holds arouter-api's own tables)
  R=$T/classes/com/alibaba/android/arouter/routes; O=$T/generated-sources/arouter
  for f in $(find "$O" -name '*.java' 2>/dev/null); do n=$(basename "$f" .java); rm -f "$R/$n.class" "$R/$n\$"*.class; done
  rm -rf "$O"; mkdir -p "$O"
  [ -n "$names" ] || { echo "apt.sh: no @Route class"; exit 0; }
  # the processor asks for the support library's Fragment (jetifier would rename it): a shim that
  # only the processor sees, never compiled
  S=$T/apt-shim/android/support/v4/app; mkdir -p "$S"
  echo 'package android.support.v4.app; public class Fragment {}' > "$S/Fragment.java"
  "$JAVAC" -nowarn -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor \
    -processorpath "$(pp arouter)" -AAROUTER_MODULE_NAME=app -cp "$CP" -sourcepath "$T/apt-shim" \
    -implicit:none -s "$O" -d "$T/classes" $names 2>&1 | grep -v '^Note: ARouter::Compiler' || true
  n=$(find "$O" -name '*.java' | wc -l); [ "$n" -gt 0 ] || { echo "apt.sh: no route tables were generated" >&2; exit 1; }
  echo "apt.sh: $(echo "$names" | wc -l) route targets -> $n route tables"
  ;;
esac
