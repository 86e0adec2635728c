#!/usr/bin/env bash
# The README's start command, after `mvn -B install`: compiles the runner (src/start/java) on its own and starts
# the app under Robolectric through it, driven by the steps in the file named first (standard input without one).
set -euo pipefail
cd "$(dirname "$0")/.."
target=app/target
mvn -B -q -pl app dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$PWD/$target/start.classpath" </dev/null
cp=$target/start-classes:$target/classes:$target/generated-test-resources:build/libs/target/test-aar-classes.jar
cp=$cp:$(cat $target/start.classpath)
mkdir -p $target/start-classes
javac -nowarn -encoding UTF-8 -d $target/start-classes -cp "$cp" $(find src/start/java -name '*.java')
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g -Dsteps="${1:--}" -cp "$cp" co.go.ralterix.start.AppStart
