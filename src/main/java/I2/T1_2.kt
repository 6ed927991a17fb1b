/*
 * Runs each task at once on the calling thread, so z returns only after the task ends.
 */
package I2

/**
 * Scheduler of the engine's tasks.
 */
class T1_2 {

    fun z(task: Runnable) {
        task.run()
    }
}
