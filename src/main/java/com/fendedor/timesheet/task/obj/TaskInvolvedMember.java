/*
 * Groups per-employee data for a task: employee and team names and IDs, time figures, status, and
 * two Float percentages. It declares no methods.
 */
package com.fendedor.timesheet.task.obj;

import java.util.Date;

public class TaskInvolvedMember {

	private String employee;
	private String employeeTeam;
	private Integer employeeID;
	private Integer employeeTeamID;
	private Integer estimatedTime;
	private Integer totalTimeSpent;
	private Long timeSpent;
	private Integer actualTime;
	private Date actualTimeDate;
	private Integer dailyActualTime;
	private Integer statusID;
	private String statusName;
	private Float myPercent;
	private Float percent;
}
