/*
 * Exposes the system percent calculation as a service, passing task ids from either a typed set or
 * an untyped parameter to CalSysPercentHelper.calSysPercent.
 */
package kd.mmc.pmts.mservice;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.mmc.pmts.mservice.api.ICalSysPrecentService;
import kd.pmc.pmts.business.helper.CalSysPercentHelper;

public class CalSysPrecentServiceImpl implements ICalSysPrecentService {

    @Override
    public void calSysPrecent(Set<Long> taskIds) {
        CalSysPercentHelper.calSysPercent(taskIds);
    }

	@Override
	public void calSystemPercent(Object param) {
		// The unchecked cast requires a List of Long ids, and copying it into a HashSet drops
		// duplicate ids.
		List<Long> taskIds = (List<Long>)param;
		CalSysPercentHelper.calSysPercent(new HashSet<Long>(taskIds));
	}

}
