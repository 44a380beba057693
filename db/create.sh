#!/usr/bin/env bash
# Creates the database "gameserver" fresh on 127.0.0.1:3306 (root, empty password) from the files beside it.
set -euo pipefail
cd "$(dirname "$0")"
mariadb -h127.0.0.1 -uroot -e 'DROP DATABASE IF EXISTS gameserver; CREATE DATABASE gameserver DEFAULT CHARACTER SET utf8mb4'
for f in schema.sql prototypes.sql data.sql; do
  mariadb -h127.0.0.1 -uroot gameserver < "$f"
done
