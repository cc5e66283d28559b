#!/usr/bin/env bash
# Puts each AAR's classes.jar (and the jars in its libs/) into the class output, so that javac,
# kotlinc and the tests see them; Maven itself puts no AAR on a class path.
set -euo pipefail
aars=$1 out=$2
mkdir -p "$out"
stamp="$out/.aars-unpacked"
list=$(ls "$aars")
[ -f "$stamp" ] && [ "$(cat "$stamp")" = "$list" ] && exit 0
tmp=$(mktemp -d)
for aar in "$aars"/*.aar; do
  rm -rf "$tmp"/*
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out"
  done
done
rm -rf "$tmp"
echo "$list" > "$stamp"
