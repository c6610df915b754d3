#!/usr/bin/env bash
# Landing check: commits nothing; clones HEAD plus the staged index into a temp dir, declares the
# build's components in the manifest there (tools/manifest.py), and runs .ci/run.
set -euo pipefail
cd "$(dirname "$0")/.."
tmp=/tmp/land; rm -rf $tmp; mkdir -p $tmp
git clone -q . $tmp/main
git diff --cached --binary | (cd $tmp/main && git apply --index --allow-empty 2>/dev/null || git apply --index)
ln -s /work/shared $tmp/shared
cd $tmp/main
mvn -q -B generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
python3 tools/manifest.py
CI=true bash .ci/run > $tmp/ci.log 2>&1 && echo CI-OK || { echo CI-FAIL; tail -40 $tmp/ci.log; }
