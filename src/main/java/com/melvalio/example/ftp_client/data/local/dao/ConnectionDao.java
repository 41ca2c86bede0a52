package com.melvalio.example.ftp_client.data.local.dao;

import Ce.d_2;

import androidx.annotation.Keep;

import app.flow.b_2;

import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity;

@Keep
public interface ConnectionDao {

    Object insert(ConnectionEntity connection, d_2 continuation);

    Object delete(ConnectionEntity connection, d_2 continuation);

    /**
     * get has two overloads: this one takes an id and a continuation, the other takes no arguments
     * and returns b_2.
     */
    Object get(int id, d_2 continuation);

    b_2 get();
}
