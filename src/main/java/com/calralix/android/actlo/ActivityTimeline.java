package com.calralix.android.actlo;

import java.util.ArrayList;
import java.util.List;

/**
 * Three parallel lists of names, importances and time totals kept sorted by importance group,
 * one entry per name.
 */
public final class ActivityTimeline {

	List names = new ArrayList();
	private List importances = new ArrayList();
	private List totals = new ArrayList();
	int size = 0;
	
	ActivityTimeline() {}
	
	final int getImportance(int i){
		return (Integer) importances.get(i);
	}
	
	/**
	 * Re-adding a name first removes its old entry, so names stay unique.
	 */
	final void insert(String name, long total, int importance){
		int insertx = 0;
		if (size > 0){
			if (names.contains(name)){
				int j = names.indexOf(name);
				names.remove(j);
				importances.remove(j);
				totals.remove(j);
				size--;
			}
			int firstindex = importances.indexOf(importance);
			int lastindex = -1;
			int startindex;
			// If the group exists, the new entry goes before the first member with a smaller
			// total, so each group runs largest first.
			if (firstindex >= 0){
				lastindex = firstindex + countImportance(importance);
				startindex = firstindex;
			}
			else{
				startindex = 0;
				lastindex = names.size();
			}
			insertx = 0;
			for (int j = startindex; j < lastindex; j++){
				// With no group yet, the entry goes before the first higher importance, or at the
				// end.
				if (firstindex < 0 && importance < getImportance(j)){
					insertx = j;
					break;
				}
				else if (firstindex >= 0 && getImportance(j) == importance &&
						getTotal(j) < total){
					insertx = j;
					break;
				}
				insertx = j + 1;
			}
		}
		names.add(insertx, name);
		importances.add(insertx, importance);
		totals.add(insertx, total);
		size++;
	}
	
	final long getTotal(int i){
		return (Long) totals.get(i);
	}
	
	public final int countImportance(int importance){
		int cnt = 0;
		for (int i = 0; i < importances.size(); i++){
			if (((Integer) importances.get(i)).intValue() == importance){
				cnt++;
			}
		}
		return cnt;
	}
	
	/**
	 * Zero-based index within its importance group; for example, the third member of a group gives
	 * 2.
	 */
	public final int getPositionInGroup(int index){
		int tempIndex = 0;
		int firstIndex = importances.indexOf(getImportance(index));
		for (int i = firstIndex; i < index + 1; i++){
			if (getImportance(index) != getImportance(i)) break;
			tempIndex++;
		}
		return tempIndex - 1;
	}	
}
