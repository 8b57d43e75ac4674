#!/bin/sh
# Starts the backend stand-in (stubs/server) on loopback: tools/server.sh [PORT] (8090 if none).
# Point the app at it with the system property app.server=http://127.0.0.1:PORT.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/server
javac -d target/server stubs/server/server/*.java
exec java -Dserver.pages=stubs/server/pages -cp target/server server.Server "$@"
