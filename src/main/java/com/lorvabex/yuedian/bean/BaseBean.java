/*
 * An empty Serializable base class that fixes serialVersionUID at 1 for its subclasses.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;

/** 
 * 实体类基类
 */
public class BaseBean implements Serializable{

    private static final long serialVersionUID = 1L;

}
