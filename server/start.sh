#!/usr/bin/env bash
# Starts PostgreSQL (making the role and database "parse" when they are missing) and parse-server
# on localhost:1337/parse with the application id of src/main/res/values/strings.xml, and waits
# until it answers. `server/start.sh stop` stops that parse-server.
set -euo pipefail
cd "$(dirname "$0")"
if [ "${1:-}" = stop ]; then
  [ ! -f parse-server.pid ] || kill "$(cat parse-server.pid)"
  rm -f parse-server.pid
  exit
fi
read -r version cluster _ < <(pg_lsclusters -h)
pg_ctlcluster "$version" "$cluster" status > /dev/null || pg_ctlcluster "$version" "$cluster" start
runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 -v name=parse <<'SQL'
SELECT NOT EXISTS (SELECT FROM pg_roles WHERE rolname = :'name') AS missing \gset
\if :missing
CREATE ROLE :"name" LOGIN PASSWORD :'name';
CREATE DATABASE :"name" OWNER :"name";
\endif
SQL
[ -d node_modules ] || npm ci --no-audit --no-fund
app_id=$(sed -n 's:.*"parse_app_id">\(.*\)</string>.*:\1:p' ../src/main/res/values/strings.xml)
node_modules/.bin/parse-server --appId "$app_id" --masterKey "${PARSE_MASTER_KEY:-localMasterKey}" \
  --databaseURI postgres://parse:parse@localhost:5432/parse --port 1337 --mountPath /parse \
  > parse-server.log 2>&1 &
echo $! > parse-server.pid
for _ in $(seq 90); do
  curl -sf http://localhost:1337/parse/health > /dev/null && exit 0
  sleep 1
done
cat parse-server.log >&2
exit 1
