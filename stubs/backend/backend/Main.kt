// Stand-in for the app's backend server: runs the in-memory server by hand.
// Usage: main [port] (default 8080); the seed is read from -Dbackend.seed or stubs/backend/seed.json.
package backend

fun main(args: Array<String>) {
    val server = BackendServer(args.firstOrNull()?.toIntOrNull() ?: 8080).start()
    println("Backend stand-in: API ${server.baseUrl}  live steps ${server.liveStepsUrl}{patientId}?token=&day_id=")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
