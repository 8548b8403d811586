#!/usr/bin/env bash
# Developer helper: compiles the app (at most two builds at once) and prints the errors with their source paths.
cd "$(dirname "$0")/.."
mkdir -p target
source build/slot.sh
(
  take_slot
  mvn -B -o -q compile > target/compile.log 2>&1; rc=$?
  sed -e 's|target/generated-sources/app/|src/main/java/|g' target/compile.log | grep -E '^(e:|\[ERROR\] /|ERROR)|error:' | sed 's|file://||' | head -${MAX_ERRORS:-150}
  echo "compile exit: $rc"
  exit $rc
)
