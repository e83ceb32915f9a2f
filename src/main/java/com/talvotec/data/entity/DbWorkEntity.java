package com.talvotec.data.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 测试 数据实体: a name and an address.
 */
@Entity
public class DbWorkEntity {
    @Id
    private Long id;       //主键
    private String name;       //名称
    private String address;       //地址

    @Generated(hash = 2141310156)
    public DbWorkEntity(Long id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    @Generated(hash = 1588790929)
    public DbWorkEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
