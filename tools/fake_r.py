#!/usr/bin/env python3
"""For checking Java while resources are still missing: writes R classes (target/fake-r) that hold
every R.type.name the sources reference, merged with what aapt made. Not part of the build."""
import os, re, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
refs = {}
pat = re.compile(r'\bR\.(anim|color|drawable|id|layout|raw|string|style|styleable|dimen|array|mipmap|xml|attr|font|integer|bool)\.(\w+)')
for top in ('src/main/java', 'stubs'):
    for d, _, fs in os.walk(os.path.join(root, top)):
        for f in fs:
            if f.endswith('.java'):
                for t, n in pat.findall(open(os.path.join(d, f), encoding='utf-8', errors='replace').read()):
                    refs.setdefault(t, set()).add(n)
real = os.path.join(root, 'target/generated-sources/r/com/quanolin/zuozuojie/R.java')
if os.path.exists(real):
    t = None
    for line in open(real):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m: t = m.group(1)
        m = re.match(r'\s*public static final int (\w+)=', line)
        if m and t: refs.setdefault(t, set()).add(m.group(1))
for pkg in ('com.quanolin.zuozuojie', 'com.tencent.qcloud.tim.uikit'):
    out = os.path.join(root, 'target/fake-r', pkg.replace('.', '/'))
    os.makedirs(out, exist_ok=True)
    n = 0x7f000001
    with open(os.path.join(out, 'R.java'), 'w') as w:
        w.write('package %s;\npublic final class R {\n' % pkg)
        for t in sorted(refs):
            w.write(' public static final class %s {\n' % t)
            for name in sorted(refs[t]):
                if t == 'styleable':
                    w.write('  public static final int[] %s = {};\n' % name) if False else w.write('  public static final int %s = %d;\n' % (name, n))
                else:
                    w.write('  public static final int %s = %d;\n' % (name, n))
                n += 1
            w.write(' }\n')
        w.write('}\n')
