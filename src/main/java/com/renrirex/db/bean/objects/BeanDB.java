/*
 * Database whose newTable hook yields BeanTable instances, so every table it creates holds
 * object-backed rows.
 */
package com.renrirex.db.bean.objects;

import com.renrirex.db.objects.DefaultDB;
import com.renrirex.db.objects.Table;

public class BeanDB extends DefaultDB {

	public BeanDB() {
	}
	
	public BeanDB(String name) {
		super(name);
	}

	@Override
	protected Table newTable() {
		return new BeanTable();
	}

}
