#!/usr/bin/env python3
"""Copies an AAR's res/ folder into a form Debian's aapt v1 (API 29 framework) accepts.
usage: fix-res.py SRC_RES OUT_RES API29_ATTRS_FILE"""
import os, re, sys
src, out, attrs_file = sys.argv[1:4]
known = set(open(attrs_file).read().split())
lang = re.compile(r'^([a-z]{2,3}|b\+.*|r[A-Z]{2})$')
keep_short = {'land', 'port', 'night', 'long', 'round', 'car', 'desk', 'tv', 'watch', 'ldrtl', 'ldltr', 'notnight', 'notlong'}

def skip_dir(d):
    for q in d.split('-')[1:]:
        m = re.match(r'^v(\d+)$', q)
        if m and int(m.group(1)) >= 30: return True
        if lang.match(q) and q not in keep_short and not q.endswith('dpi'): return True
    return False

files = {}
for d in sorted(os.listdir(src)):
    if skip_dir(d) or not os.path.isdir(os.path.join(src, d)): continue
    for f in os.listdir(os.path.join(src, d)):
        files[(d, f)] = open(os.path.join(src, d, f), 'rb').read()

macros = {}
for (d, f), b in files.items():
    if d.startswith('values') and f.endswith('.xml'):
        for m in re.finditer(rb'<macro name="([^"]+)">([^<]*)</macro>', b):
            macros[m.group(1).decode()] = m.group(2).decode().strip()

renamed = set()
def unknown(m): return m not in known

def fix_values(t):
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', t)
    def attr(m):
        body = m.group(1)
        nm = re.search(r'name="([^"]+)"', body)
        name = nm.group(1) if nm else ''
        if name.startswith('android:'):
            n = name[8:]
            if unknown(n):
                renamed.add(n)
                return f'<attr name="android_{n}"/>' if body.rstrip().endswith('/') else f'<attr name="android_{n}">'
            body = re.sub(r'\s*format="[^"]*"', '', body)
        return f'<attr{body}>'
    t = re.sub(r'<attr(\s[^>]*)>', attr, t)
    t = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
               lambda m: '' if unknown(m.group(1)) else m.group(0), t)
    t = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*/>',
               lambda m: '' if unknown(m.group(1)) else m.group(0), t)
    return t

def fix_xml(t):
    t = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), t)
    t = re.sub(r'"@id/', '"@+id/', t)
    return t

def fix_refs(t):
    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'\?android:attr/([A-Za-z0-9_]+)', lambda m: m.group(0) if not unknown(m.group(1)) else '@null', t)
    return t

for (d, f), b in files.items():
    os.makedirs(os.path.join(out, d), exist_ok=True)
    if f.endswith('.xml'):
        t = b.decode('utf-8')
        t = fix_refs(fix_values(t) if d.startswith('values') else fix_xml(t))
        b = t.encode('utf-8')
    open(os.path.join(out, d, f), 'wb').write(b)
if renamed:
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'zz_renamed_attrs.xml'), 'w') as w:
        w.write('<resources>\n' + ''.join(f'  <attr name="android_{n}" format="reference|float|color|dimension|string|integer|boolean"/>\n' for n in sorted(renamed)) + '</resources>\n')
