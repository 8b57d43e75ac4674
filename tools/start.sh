#!/bin/sh
# The start command: launches the manifest's launcher activity under Robolectric, with
# stubs/server on loopback, and plays the steps of STEPS_FILE (or of standard input):
#   tools/start.sh [STEPS_FILE]
# Steps, one a line: tap ID_NAME_OR_TEXT | type ID_NAME TEXT | swipe PAGER_ID (to the next page) | back | wait MILLISECONDS
#   | restart (a new start, same storage) | install PACKAGE (another app on the phone) | allow | deny (answers the permission dialog the app opened last)
#   | home | return (the app to the background and back) | broadcast ACTION [KEY=VALUE...] (from outside the app)
#   | open | pick | js | set | message | drag | pull | more | peer ... (see src/test/java/.../StartCommand.java)
# allow/deny also answer the system's overlay page; due alarms go off during wait; services' overlay windows print and take taps.
# Screenshots go to target/shots/.
set -e
cd "$(dirname "$0")/.."
if [ -n "$1" ]; then
    steps=$(realpath "$1")
else
    steps=$(mktemp)
    cat > "$steps"
fi
exec mvn -q test -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps"
