#!/usr/bin/env python3
"""Writes pom.xml's dependency list from build/deps.tsv (between the BEGIN/END markers). Run by hand."""
import re
rows = [l.rstrip('\n').split('\t') for l in open('build/deps.tsv') if l.strip() and not l.startswith('#')]
deps = ''.join(f"""    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{'' if t == 'jar' else f'<type>{t}</type>'}{'' if s == 'compile' else f'<scope>{s}</scope>'}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>
""" for g, a, v, t, s in rows)
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- BEGIN deps -->\n).*?(    <!-- END deps -->)', lambda m: m.group(1) + deps + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
