// Stand-in for the transport runtime's job service.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /**
     * Does no work and returns false; the transport runtime's service starts an upload and returns
     * true.
     */
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
