#!/usr/bin/env python3
"""Staging: finds the largest set of main source files that compiles on its own (files with
errors are dropped until none are left) and writes the dropped ones as excludes into pom.xml
between the STAGED markers. Run after tools/aapt.sh (R must exist)."""
import os, re, subprocess, sys, tempfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
# Left out for good (README: classes left out of the build).
KEEP_OUT = {'com/xiaomi/b/b/c.java', 'com/tencent/qcloud/tim/uikit/component/face/CollectBiaoqingLvAdapter2.java'}
files = {}
for top in ('src/main/java', 'stubs'):
    for d, _, fs in os.walk(top):
        for f in fs:
            if f.endswith('.java'):
                p = os.path.join(d, f)
                files[p] = os.path.relpath(p, top)
# tools/rt.sh: stage.py --rt DIR compiles into DIR/classes with R from DIR and writes no pom.
rt = sys.argv[2] if len(sys.argv) > 2 and sys.argv[1] == '--rt' else None
r = [os.path.join(d, f) for d, _, fs in os.walk((rt or 'target') + '/generated-sources/r') for f in fs]
cp = 'target/classes:' + open('target/cp.txt').read().strip()
live = {p for p, rel in files.items() if rel not in KEEP_OUT}
err = re.compile(r'^(\S+\.java):\d+: error')
while True:
    with tempfile.TemporaryDirectory() as t:
        with open(t + '/files', 'w') as w:
            w.write('\n'.join(sorted(live) + r))
        out = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-proc:none', '-Xmaxerrs', '100000',
                              '-sourcepath', t + '/none', '-d', (rt + '/classes') if rt else t + '/c', '-cp', cp, '@' + t + '/files'],
                             capture_output=True, text=True)
        out = out.stdout + out.stderr
    bad = set()
    for line in (out or '').splitlines():
        m = err.match(line)
        if m and m.group(1) in live:
            bad.add(m.group(1))
    if not bad:
        break
    print('dropping %d files' % len(bad), file=sys.stderr)
    live -= bad
out_rel = sorted({rel for p, rel in files.items() if p not in live} - KEEP_OUT)
if rt:
    print('in build: %d, left out: %d' % (len(live), len(out_rel)))
    sys.exit(0)
pom = open('pom.xml').read()
block = ''.join('            <exclude>%s</exclude>\n' % rel for rel in out_rel)
pom = re.sub(r'(<!-- STAGED -->\n).*?(<!-- /STAGED -->)', lambda m: m.group(1) + block + '            ' + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('in build: %d, left out: %d' % (len(live), len(out_rel)))
