/*
 * Maps each key to a HashSet of values, so a value is stored at most once per key. EventBus keeps
 * its observers per event id here.
 */
package game;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MultiValueMap 
{
	protected HashMap observers = new HashMap();
	
	
	protected Set newValueSet() 
	{
		return new HashSet();
	}
	
	
	public boolean addValue(Object key, Object value) 
	{
		if(!observers.containsKey(key)) 
		{
			observers.put(key, newValueSet());
		}
		return ((Set)observers.get(key)).add(value);
	}
	
	public boolean removeValue(Object key, Object value) 
	{
		// Removing from an unknown key returns false; an emptied set stays until getValues drops
		// it and returns null.
		return observers.containsKey(key) ? 
				((Set)observers.get(key)).remove(value) : false;
	}
	
	public Set getValues(Object key) 
	{
		removeIfEmpty(key);
		return (Set)observers.get(key);
	}
	
	protected void removeIfEmpty(Object key) 
	{
		if(observers.get(key) != null) 
		{
			if(((Set)observers.get(key)).isEmpty()) 
			{
				observers.remove(key);
			}
		}
	}
}
