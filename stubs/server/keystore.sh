#!/bin/bash
# Makes the server stand-in's key and self-signed certificate (nothing of it is committed):
# keystore.sh <hosts file> <keystore file>. The certificate names every host of the hosts file
# as a DNS SAN, plus IP 127.0.0.1. The same file serves as the clients' trust store.
set -e
HOSTS=${1:-stubs/server/hosts}; KS=${2:-target/standin.jks}
SAN=$(awk '!/^#/ && NF>=2 {for (i=2; i<=NF; i++) printf "dns:%s,", $i}' "$HOSTS")ip:127.0.0.1
mkdir -p "$(dirname "$KS")"
rm -f "$KS"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=server stand-in" \
  -ext "SAN=$SAN" -keystore "$KS" -storetype JKS -storepass changeit -keypass changeit -noprompt
