/*
 * Two entry points: a set of task ids, or an untyped parameter.
 */
package kd.mmc.pmts.mservice.api;

import java.util.Set;

public interface ICalSysPrecentService {

    void calSysPrecent(Set<Long> taskIds);
    void calSystemPercent(Object param);
}
