#!/usr/bin/env bash
# Runs tests without Maven, in a build folder of its own, so that several people can run tests
# in one work tree at once. Usage: RT=/tmp/rt-me tools/rt.sh com.quanolin.zuozuojie.SomeTest [...]
# Needs one Maven build first (target/aars, target/cp.txt). Compiles the main files that the pom
# compiles, with R from the current resources, and the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
RT=${RT:-/tmp/rt-$$}
mkdir -p $RT
[ -f target/cp.txt ] || mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
CP="target/classes:$(cat target/cp.txt)"
OUT=$RT bash tools/aapt.sh >/dev/null 2>$RT/aapt.log || { cat $RT/aapt.log; exit 1; }
rm -rf $RT/classes $RT/tc; mkdir -p $RT/classes $RT/tc
# Main files, without the two that the pom leaves out, and R from this folder.
{ find src/main/java stubs -name '*.java' | grep -v -e com/xiaomi/b/b/c.java -e uikit/component/face/CollectBiaoqingLvAdapter2.java
  find $RT/generated-sources/r -name '*.java'; } > $RT/main.txt
javac -nowarn -encoding UTF-8 -proc:none -sourcepath $RT/none -d $RT/classes -cp "$CP" @$RT/main.txt 2>&1 | head -40
# Test files: all but the job tests that are not named (others may be halfway through theirs).
find src/test/java -name '*.java' | while read f; do
  case $f in */jobs/*) c=$(echo "${f#src/test/java/}" | sed 's|/|.|g; s|\.java$||'); [[ " $* " == *" $c "* ]] || continue;; esac
  echo "$f"; done > $RT/tests.txt
javac -nowarn -encoding UTF-8 -proc:none -d $RT/tc -cp "$RT/classes:$CP" @$RT/tests.txt 2>&1 | head -40
cp -r src/test/resources/. $RT/tc/; cp -r $RT/test-classes/. $RT/tc/
java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -cp "$RT/tc:$RT/classes:target/test-classes:$CP" org.junit.runner.JUnitCore "$@"
