#!/usr/bin/env bash
# Builds Seldezo, starts the stub server program (stubs/server: the score server's replacement and the
# unlock server's stand-in) and the game in MicroEmulator's window at 128x128, its JVM pointed at the stubs.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${STUB_PORT:-8099}
mvn -q -B package -DskipTests
mvn -q -B dependency:copy -Dartifact=org.microemu:microemulator:2.0.4 -DoutputDirectory=target
java stubs/server/StubServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -jar target/microemulator-2.0.4.jar --resizableDevice 128 128 \
	--appclasspath target/seldezo.jar seldezo.SeldezoMIDlet --propertiesjad target/classes/META-INF/MANIFEST.MF
