#!/usr/bin/env bash
# Makes the stand-in server's key and certificate (its names are every host in stubs/server/hosts) and a trust store
# holding that certificate, under target/standin. Nothing of it is committed.
set -euo pipefail
base=$1; dir=$2/standin
[ -f "$dir/trust.p12" ] && [ "$dir/trust.p12" -nt "$base/stubs/server/hosts" ] && exit 0
rm -rf "$dir"; mkdir -p "$dir"
san=$(awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' "$base/stubs/server/hosts")ip:127.0.0.1
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" \
  -ext EKU=serverAuth -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias standin -keystore "$dir/server.p12" -storepass changeit -rfc -file "$dir/server.crt"
keytool -importcert -noprompt -alias standin -file "$dir/server.crt" -keystore "$dir/trust.p12" -storetype PKCS12 -storepass changeit
