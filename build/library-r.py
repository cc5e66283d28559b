#!/usr/bin/env python3
"""Writes the R class of each AAR's package from the R.txt it ships (Maven puts no AAR on a class path,
and aapt here makes R only for the app's packages): a library's code reads its own R at run time. A
resource the app's resource table also holds keeps the app's id; the others keep the library's id.
usage: library-r.py AAR_DIR APP_R_JAVA OUT_DIR SKIP_PACKAGES (colon-separated: those aapt makes R for)"""
import os, re, sys, zipfile

aar_dir, app_r, out, skip = sys.argv[1], sys.argv[2], sys.argv[3], set(sys.argv[4].split(':'))
app = {}
kind = None
for line in open(app_r, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+)=(0x[0-9a-fA-F]+);', line)
    if m and kind:
        app[(kind, m.group(1))] = m.group(2)
fake = {}  # resources the app's table lacks get ids of their own (0x7e..), one per type and name


def res_id(rtype, rname):
    if (rtype, rname) in app:
        return app[(rtype, rname)]
    if (rtype, rname) not in fake:
        types = sorted({t for t, _ in fake} | {rtype})
        fake[(rtype, rname)] = None
        fake[(rtype, rname)] = '0x%08x' % (0x7e000000 | ((types.index(rtype) + 1) << 16) | len(fake))
    return fake[(rtype, rname)]


done = set()
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith('.aar'):
        continue
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
        names = z.namelist()
        if 'R.txt' not in names or 'AndroidManifest.xml' not in names:
            continue
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8', 'replace'))
        rtxt = z.read('R.txt').decode('utf-8', 'replace')
    if not pkg or pkg.group(1) in skip or pkg.group(1) in done or not rtxt.strip():
        continue
    pkg = pkg.group(1)
    done.add(pkg)
    classes = {}
    rows = [line.split(' ', 3) for line in rtxt.splitlines()]
    rows = [r for r in rows if len(r) == 4]
    index = {}  # styleable -> {index: attr}
    arrays = {r[2] for r in rows if r[0] == 'int[]'}
    for jtype, rtype, rname, value in rows:
        if jtype == 'int' and rtype == 'styleable':
            owner = max((a for a in arrays if rname.startswith(a + '_')), key=len, default=None)
            if owner:
                index.setdefault(owner, {})[int(value, 0)] = rname[len(owner) + 1:]
    for jtype, rtype, rname, value in rows:
        if jtype == 'int' and rtype != 'styleable':
            value = res_id(rtype, rname)
        elif jtype == 'int[]':
            attrs = index.get(rname, {})
            old = [v.strip() for v in value.strip().strip('{}').split(',') if v.strip()]
            ids = []
            for i in range(max(len(old), len(attrs))):
                attr = attrs.get(i)
                if attr and not attr.startswith('android_'):
                    ids.append(res_id('attr', attr))
                else:
                    ids.append(old[i] if i < len(old) else '0x0')
            value = '{ ' + ', '.join(ids) + ' }'
        classes.setdefault(rtype, []).append((jtype, rname, value))
    path = os.path.join(out, *pkg.split('.'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(f'/* Made by build/library-r.py from {name}\'s R.txt. */\npackage {pkg};\n\npublic final class R {{\n')
        for rtype, fields in classes.items():
            f.write(f'    public static final class {rtype} {{\n')
            for jtype, rname, value in fields:
                f.write(f'        public static {jtype} {rname} = {value};\n')
            f.write('    }\n')
        f.write('}\n')
print(f'library R classes: {len(done)}')
