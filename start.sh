#!/usr/bin/env bash
# The start command: builds, then runs the game under Robolectric with the stand-in servers (see README).
# BUILD_DIR (default target) is the build folder, so that two checkouts' builds can run side by side.
set -e
cd "$(dirname "$0")"
b=${BUILD_DIR:-target}
mvn -B -q -DskipTests -Dbuild.dir="$b" test-compile dependency:build-classpath -Dmdep.outputFile="$b/classpath.txt" -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "$b/test-classes:$b/classes:$b/monitor/classes.jar:$(cat "$b/classpath.txt")" \
    com.belleria.war2victory.StartGame
