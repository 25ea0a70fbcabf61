#!/usr/bin/env bash
# The start command: builds, then runs the game under Robolectric with the stand-in servers (see README).
# BUILD_DIR (default target) is the build folder; LOGIN_PORT and PAYMENT_PORT move the stand-in servers off the
# settings' ports (17700, 7799): so that two runs can go side by side.
set -e
cd "$(dirname "$0")"
b=${BUILD_DIR:-target}
mvn -B -q -DskipTests -Dbuild.dir="$b" test-compile dependency:build-classpath -Dmdep.outputFile="$b/classpath.txt" -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "$b/test-classes:$b/classes:$b/monitor/classes.jar:$(cat "$b/classpath.txt")" \
    com.belleria.war2victory.StartGame
