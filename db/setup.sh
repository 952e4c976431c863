#!/bin/bash
# Installs (if missing) and starts MariaDB, creates database and user "valvovik"
# (password "valvovik") and loads src/main/sql/valvovik.sql into an empty database.
# Usage (as root): bash db/setup.sh [fresh]    fresh = reload the SQL file, wiping all data
set -e
cd "$(dirname "$0")/.."
export PATH="$PATH:/usr/sbin:/sbin"

if ! command -v mariadbd >/dev/null && ! command -v mysqld >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
  # without systemd: try the init script, else start mariadbd-safe in the background
  if ! service mariadb start >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    nohup mariadbd-safe >/dev/null 2>&1 &
  fi
  for i in $(seq 30); do
    mariadb-admin ping >/dev/null 2>&1 && break
    sleep 1
  done
  mariadb-admin ping >/dev/null || { echo "MariaDB did not start" >&2; exit 1; }
fi

mariadb <<'EOF'
CREATE DATABASE IF NOT EXISTS valvovik CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'valvovik'@'localhost' IDENTIFIED BY 'valvovik';
CREATE USER IF NOT EXISTS 'valvovik'@'127.0.0.1' IDENTIFIED BY 'valvovik';
GRANT ALL PRIVILEGES ON valvovik.* TO 'valvovik'@'localhost';
GRANT ALL PRIVILEGES ON valvovik.* TO 'valvovik'@'127.0.0.1';
EOF

tables=$(mariadb -N -e "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema='valvovik'")
if [ "$1" = "fresh" ] || [ "$tables" = "0" ]; then
  mariadb --default-character-set=utf8mb4 valvovik < src/main/sql/valvovik.sql
  echo "Loaded src/main/sql/valvovik.sql into database valvovik"
else
  echo "Database valvovik already has $tables tables; kept (use 'fresh' to reload)"
fi
