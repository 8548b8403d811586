#!/usr/bin/env python3
"""Resolves a flat, pinned closure of Maven artifacts (AAR-aware), the highest version winning. Run by hand:
build/resolve-deps.py build/seeds.txt [exclusions]; writes deps.tsv (group, artifact, version, packaging) to copy
into build/deps.tsv (packaging aar -> aar, others -> jar; scope compile or test) for build/gen-pom.py."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.\-]', v)]
def newer(a, b):
    try: return vkey(a) > vkey(b)
    except TypeError: return a > b
def pom_path(g, a, v): return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def fetch(gavs):
    need = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not need: return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g,a,v in need)
    open('/tmp/resolve/pom.xml','w').write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>")
    r = subprocess.run(['mvn','-q','-f','/tmp/resolve/pom.xml','dependency:resolve','-Dmaven.artifact.threads=8','-fae'], capture_output=True, text=True)
    for g,a,v in need:
        if not os.path.exists(pom_path(g,a,v)):
            # fetch singly to tolerate missing ones
            subprocess.run(['mvn','-q','dependency:get',f'-Dartifact={g}:{a}:{v}:pom','-Dtransitive=false'], capture_output=True)
def load(g, a, v, depth=0):
    p = pom_path(g, a, v)
    if not os.path.exists(p): return None
    root = ET.parse(p).getroot()
    def t(e, k): 
        x = e.find(NS+k); return x.text.strip() if x is not None and x.text else None
    props = {}
    parent = root.find(NS+'parent')
    pm = {}
    pdeps = []
    if parent is not None and depth < 6:
        pg, pa, pv = t(parent,'groupId'), t(parent,'artifactId'), t(parent,'version')
        fetch([(pg,pa,pv)])
        pinfo = load(pg, pa, pv, depth+1)
        if pinfo: props.update(pinfo['props']); pm.update(pinfo['dm']); pdeps = pinfo['deps']
    props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v})
    pr = root.find(NS+'properties')
    if pr is not None:
        for e in pr: props[e.tag.replace(NS,'')] = (e.text or '').strip()
    def sub(s):
        if s is None: return None
        for _ in range(5): s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = dict(pm)
    dme = root.find(NS+'dependencyManagement')
    if dme is not None:
        for d in dme.iter(NS+'dependency'):
            dm[(sub(t(d,'groupId')), sub(t(d,'artifactId')))] = sub(t(d,'version'))
    deps = list(pdeps)
    ds = root.find(NS+'dependencies')
    if ds is not None:
        for d in ds.findall(NS+'dependency'):
            scope = t(d,'scope') or 'compile'
            if scope not in ('compile','runtime') or (t(d,'optional') == 'true'): continue
            dg, da = sub(t(d,'groupId')), sub(t(d,'artifactId'))
            dv = sub(t(d,'version')) or dm.get((dg,da))
            if dv is None: print('noversion', g, a, dg, da, file=sys.stderr); continue
            dv = dv.strip('[]()').split(',')[0]
            deps.append((dg, da, dv))
    return {'packaging': t(root,'packaging') or 'jar', 'deps': deps, 'props': props, 'dm': dm}
seeds = [l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
pins = {}  # (g,a) -> v
forced = {}
for s in seeds:
    g,a,v = s[0].split(':'); pins[(g,a)] = v
    if len(s) > 1 and s[1] == 'force': forced[(g,a)] = v
excl = set(l.strip() for l in open(sys.argv[2])) if len(sys.argv) > 2 else set()
for it in range(30):
    fetch([(g,a,v) for (g,a),v in pins.items()])
    changed = False
    for (g,a),v in list(pins.items()):
        info = load(g,a,v)
        if info is None: print('MISSING', g,a,v, file=sys.stderr); continue
        for dg,da,dv in info['deps']:
            if f'{dg}:{da}' in excl: continue
            k=(dg,da)
            if k in forced: continue
            if k not in pins or newer(dv, pins[k]):
                pins[k]=dv; changed=True
    if not changed: break
with open('deps.tsv','w') as f:
    for (g,a),v in sorted(pins.items()):
        info = load(g,a,v)
        pk = info['packaging'] if info else '?'
        f.write(f'{g}\t{a}\t{v}\t{pk}\n')
print('artifacts', len(pins))
