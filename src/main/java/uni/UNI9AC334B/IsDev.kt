package uni.UNI9AC334B

/** True while the app talks to the development servers (the env chosen on the developer page). */
fun isDev(): Boolean = config.env == "dev"
