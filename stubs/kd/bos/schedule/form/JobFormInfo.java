// Host stand-in.
package kd.bos.schedule.form;

import kd.bos.form.CloseCallBack;
import kd.bos.schedule.api.JobInfo;
import lombok.Data;

@Data
public class JobFormInfo {
    private final JobInfo jobInfo;
    private String parentPageId;
    private String rootPageId;
    private String caption;
    private CloseCallBack closeCallBack;
    private boolean canBackground;
    private boolean canStop;
    private String clickClassName;
}
