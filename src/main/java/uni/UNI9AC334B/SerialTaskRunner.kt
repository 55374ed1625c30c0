/*
 * Runs submitted tasks one at a time in submission order. Each task stays active until
 * completeTask, cancelTask or clean calls its stored resolver. submit records the task in taskMap
 * and resolveMap, enqueues it and starts consume. consume runs a single loop, guarded by the
 * running flag, that dequeues tasks, tracks currentTaskId and fires onFirstTaskBegin once. The
 * shared player is stopped at the start of every task.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.createInnerAudioContext
import io.dcloud.uts.Map
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniCreateInnerAudioContext.InnerAudioContext

class SerialTaskRunner {
    
    var currentTaskId: Number? = null
        private set

    private var firstTaskBeginFired: Boolean = false

    
    var onFirstTaskBegin: (() -> Unit)? = null
    

    private var queue: Queue<TaskItem> = Queue<TaskItem>();

    private var running: Boolean = false;

    private var taskMap:  Map<Number, TaskItem> = Map<Number, TaskItem>();

    private var resolveMap: Map<Number,  (Unit) -> Unit> = Map<Number,  (Unit) -> Unit>();

    /**
     * Ids come from pre-incrementing this, so the first submit returns 1, the next 2.
     */
    private var taskIdCounter: Number = 0;

    var player: InnerAudioContext = createInnerAudioContext() 

    var bgplayer: InnerAudioContext = createInnerAudioContext() 

    init {
         
        bgplayer.volume = 0.7
    }
    
    fun addInlineCallback(taskId:Number, callback: () -> Unit) {
        val task = taskMap.get(taskId);
        
        if(task != null) {
            task.inlineCallback = callback;
        }
        
    }

    fun submit(msgType: String, taskExecutor: (taskId:Number) -> UTSPromise<Unit> ): Number {
        val taskId = ++taskIdCounter

        // The task awaits this promise after its executor finishes, so the queue stays on this
        // task until the resolver is called.
        val resolvers = withResolvers<Unit>()
        val promise = resolvers.promise
        val resolve = resolvers.resolve

        resolveMap.set(taskId, resolve);
        
        // Stops the current playback before running the task, then hands back the task's completion promise
        val task = TaskItem(taskId, msgType, {
             wrapUTSPromise(suspend w@{ 
                player.stop();
                // If the executor rejects, the wait on promise is skipped and the error reaches
                // consume's catch, so the queue moves on at once.
                await(taskExecutor(taskId));
                return@w await(promise)
            })
        }, false);

        taskMap.set(taskId,task)

        queue.enqueue(task)

        // A loop that is already running picks this task up through its isEmpty check, and this
        // call returns immediately.
        consume()

        return taskId
    }
    
    fun getTask(taskId:Number):TaskItem? {
        return taskMap.get(taskId)
    }

    fun completeTask(taskId: Number) {
        val task = taskMap.get(taskId);
        
        if(task == null || task.completing) {
            return;
        }
        task.completing = true;
        if (task.inlineCallback != null) {
            (task.inlineCallback!!)();
        }


        val resolve = resolveMap.get(taskId);

        if(resolve != null) {
            resolve(Unit)      
        }
       
        resolveMap.delete(taskId)
        taskMap.delete(taskId)
    }

    /**
     * Unlike completeTask, this skips the inline callback; a task still in the queue keeps its
     * slot and later runs past an already resolved promise.
     */
    fun cancelTask(taskId:Number) {
         val resolve = resolveMap.get(taskId);

        if(resolve != null) {
            resolve(Unit)      
        }
       
        resolveMap.delete(taskId)
        taskMap.delete(taskId)
        
    }

    fun clean() {
        // Resolving first lets the awaited task finish; with the queue emptied, the loop then
        // stops and queued tasks never run.
        resolveMap.forEach { resolve, _ -> resolve(Unit) }
        queue.clean()
        taskMap.clear()
        resolveMap.clear()
        
        firstTaskBeginFired = false


    }

    fun size() = queue.size()

    fun isRunning() = running

    fun consume(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            if(running) return@w

            running = true;

            while(!queue.isEmpty()) {
                val task = queue.dequeue()!!
                currentTaskId = task.id 

                if (!firstTaskBeginFired) {
                    firstTaskBeginFired = true
                    onFirstTaskBegin?.invoke()
                }
              
                try {
                    await(task.task())
                } catch(e: Throwable) {
                     console.error("任务执行失败:",e)
                }
                currentTaskId = null
            }

            running = false;
        })
    }
}
