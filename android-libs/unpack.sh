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
      # Places is built with Kotlin 2, whose module files Kotlin 1.7.22 can't read; the app uses
      # only its Java API, so they are left out.
      case "$name" in places)
        (cd "$target/classes" && unzip -Z1 "$dir/classes.jar" 'META-INF/*.kotlin_module' | xargs -r rm -f) ;;
      esac
    fi
  fi
done
