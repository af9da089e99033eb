#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied to <target>/aar-files into <target>/aar/<name>/
# (res/, AndroidManifest.xml, classes.jar for aapt2 and the app) and gathers the classes of every
# classes.jar into <target>/classes, this module's output, which the app compiles against.
set -euo pipefail
target=$1
mkdir -p "$target/aar" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
      (cd "$target/classes" && jar xf "$dir/classes.jar")
    fi
  fi
done
