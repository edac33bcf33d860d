// Host stand-in.
package kd.bos.schedule.api;

public enum JobType {
    REALTIME
}
