#!/usr/bin/env python3
"""Writes into src/main/AndroidManifest.xml, between the COMPONENTS markers, every public top-level
activity, service and receiver of the main sources (src/main/java and stubs/) that the build
compiles. Entries that need more than a name (launcher, filters) stay outside the markers."""
import os, re
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
pom = open('pom.xml').read()
excluded = set(re.findall(r'<exclude>([^<*]+)</exclude>', pom))
supers, names = {}, {}
decl = re.compile(r'^(?:@\w+(?:\([^)]*\))?\s+)*public\s+(?:final\s+|abstract\s+)?class\s+(\w+)(?:<[^>{]*>)?\s+extends\s+([\w.]+)', re.M)
for top in ('src/main/java', 'stubs'):
    for d, _, fs in os.walk(top):
        for f in fs:
            if not f.endswith('.java'):
                continue
            rel = os.path.relpath(os.path.join(d, f), top)
            if rel in excluded:
                continue
            src = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            pkg = re.search(r'^package\s+([\w.]+);', src, re.M)
            m = decl.search(src)
            if pkg and m and m.group(1) == f[:-5]:
                fq = pkg.group(1) + '.' + m.group(1)
                sup = m.group(2).split('.')[-1]
                supers[m.group(1)] = sup
                names[fq] = m.group(1)
BASES = {'activity': {'Activity', 'AppCompatActivity', 'FragmentActivity', 'ListActivity'},
         'service': {'Service', 'IntentService'},
         'receiver': {'BroadcastReceiver'}}
def kind(simple, seen=()):
    sup = supers.get(simple)
    if sup is None or simple in seen:
        return None
    for k, b in BASES.items():
        if sup in b and not (sup == 'ListActivity' and 'ListActivity' in supers):
            return k
    return kind(sup, seen + (simple,))
SKIP = set(re.findall(r'android:name="([\w.]+)"', open('src/main/AndroidManifest.xml').read().split('<!-- COMPONENTS -->')[0]))
lines = []
for fq in sorted(names):
    k = kind(names[fq])
    if k and fq not in SKIP and 'abstract class' not in open([p for p in ('src/main/java/' + fq.replace('.', '/') + '.java', 'stubs/' + fq.replace('.', '/') + '.java') if os.path.exists(p)][0]).read():
        lines.append('        <%s android:name="%s" android:exported="false" />' % (k, fq))
m = open('src/main/AndroidManifest.xml').read()
m = re.sub(r'(<!-- COMPONENTS -->\n).*?(\s*<!-- /COMPONENTS -->)', lambda x: x.group(1) + '\n'.join(lines) + x.group(2), m, flags=re.S)
open('src/main/AndroidManifest.xml', 'w').write(m)
print(len(lines), 'components')
