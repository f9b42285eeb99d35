package channels

/** How a compress call relates to the running job: none runs, it is the same job, or another one runs. */
enum class JoinState { FREE, JOINED, BUSY }
