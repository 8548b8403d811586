# Developer helper, sourced by compile.sh and test.sh: waits for one of two build slots (the machine runs two builds at once).
take_slot() {
  while :; do
    for slot in 0 1; do
      exec 9>/tmp/doctor-build.slot$slot
      flock -n 9 && return 0
    done
    sleep 5
  done
}
