#!/usr/bin/env bash
# Writes the *Ids classes of com.belleria.war2victory from the inner classes of the R.java that aapt made,
# so that one res/ folder serves both spellings: Ids class, then R's inner class.
set -e
r=${1:-target}/generated-sources/r/com/belleria/war2victory/nen/R.java
out=${1:-target}/generated-sources/r/com/belleria/war2victory
mkdir -p "$out"
for pair in StringIds:string ViewIds:id LayoutIds:layout DrawableIds:drawable ColorIds:color AnimIds:anim SoundIds:raw RawIds:raw; do
  name=${pair%%:*} type=${pair#*:}
  { echo "package com.belleria.war2victory;"
    echo "public final class $name {"
    awk -v t="$type" '$0 ~ "public static final class " t " \\{" {on=1; next} on && /^    \}/ {on=0} on' "$r"
    echo "}"; } > "$out/$name.java"
done
