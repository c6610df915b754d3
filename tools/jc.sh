#!/usr/bin/env bash
# Compile check for work in progress (not the build): compiles src/main/java and stubs/ against the
# class path with R classes that hold every referenced resource (tools/fake_r.py).
# Usage: tools/jc.sh [path-substring ...]  -> prints only errors in files whose path has a substring.
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || { echo "run: mvn -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test" >&2; exit 2; }
python3 tools/fake_r.py
out=$(mktemp -d /tmp/jc.XXXX)
find src/main/java stubs target/fake-r -name '*.java' 2>/dev/null | grep -v -e '^src/main/java/com/xiaomi/' -e 'uikit/component/face/CollectBiaoqingLvAdapter2.java' > $out/files
find target/generated-sources/r -name R.java | grep -v -e com/quanolin/zuozuojie -e com/tencent/qcloud/tim/uikit >> $out/files
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -d $out/classes -cp "target/classes:$(cat target/cp.txt)" @$out/files > $out/log 2>&1
if [ $# -eq 0 ]; then grep -E '^[^ ].*\.java:[0-9]+: error' $out/log | sed 's/:.*//' | sort | uniq -c | sort -rn | head -100; grep -c ': error' $out/log
else
  pat=$(printf '%s\n' "$@")
  awk -v pats="$pat" 'BEGIN{n=split(pats,P,"\n")} /\.java:[0-9]+: error/{show=0; for(i=1;i<=n;i++) if(index($0,P[i])) show=1} /\.java:[0-9]+: (error|warning)/ && !/error/{show=0} show' $out/log
fi
rm -rf $out
