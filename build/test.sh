#!/usr/bin/env bash
# Developer helper: runs the named test classes (e.g. StartTest or 'Login*'), waiting for a build slot.
cd "$(dirname "$0")/.."
mkdir -p target
source build/slot.sh
(
  take_slot
  mvn -B -o -q test -Dtest="${1:-*Test}" -Dsurefire.failIfNoSpecifiedTests=false > target/test.log 2>&1; rc=$?
  grep -E '^\[ERROR\] (/|  )|Tests run:|e: ' target/test.log | sed 's|target/generated-sources/app/|src/main/java/|' | head -60
  for f in target/surefire-reports/*.txt; do grep -q 'FAILURE\|ERROR' "$f" && sed -n '1,60p' "$f"; done 2>/dev/null | head -120
  echo "test exit: $rc"
  exit $rc
)
