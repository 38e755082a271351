// Stands in for the device's job scheduler (Robolectric's keeps a job but drops its work): work enqueued for a job is kept for the host to run, as the device runs it.
package com.selrivik.stubs.shadows;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * enqueue (JobIntentService.enqueueWork on API 26+): the work's intent is kept with the job's
 * service as its component; {@link #takeWork()} hands it over once.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowJobScheduler extends org.robolectric.shadows.ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Intent> work = new ArrayList<>();
    private static final CurrentRun run = new CurrentRun();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem item) {
        synchronized (work) {
            if (run.isNew()) {
                work.clear();
            }
            // Work is only kept here; the device would hand it to the job's service.
            work.add(new Intent(item.getIntent()).setComponent(job.getService()));
        }
        return super.enqueue(job, item);
    }

    /** The work enqueued since the last call, oldest first: each intent names its job's service. */
    public static List<Intent> takeWork() {
        synchronized (work) {
            List<Intent> taken = run.isNew() ? new ArrayList<>() : new ArrayList<>(work);
            work.clear();
            return taken;
        }
    }
}
