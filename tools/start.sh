#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) from the manifest's launcher activity, with the
# stand-in servers of stubs/standin on loopback, and performs the steps of the given file (or of
# standard input), printing what the screen shows after each step. See src/test/java/standin/AppHost.java.
set -euo pipefail
cd "$(dirname "$0")/.."
steps=${1:-}
if [ -z "$steps" ]; then
  steps=$(mktemp)
  cat > "$steps"
fi
steps=$(realpath "$steps")
mvn -B -q test -Dtest=AppHost -Dsteps="$steps" -Dsurefire.failIfNoSpecifiedTests=false 2>&1 |
  grep -v -e '^\[Robolectric\] WARN' -e '^Invalid ID 0x00000000'
