/*
 * Holds one delivery record: the order being sent, the worker handling it, and three java.sql.Date
 * values for when it was produced, sent and arrived. It is a plain object that does not extend
 * BaseModel, with a getter and setter for each field.
 */
package com.example.han56.smallschool.Bean;

import java.sql.Date;

public class SendBean {
  private int id;

  /**
   * Holds the whole OrderBean object, not just its id, despite the _id in its name.
   */
  private OrderBean order_id;

  /**
   * Holds the whole WorkerBean object, not just an id.
   */
  private WorkerBean workerBean_id;

  private Date produce_time;

  private Date send_time;

  private Date arrived_time;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public OrderBean getOrder_id() {
    return order_id;
  }

  public void setOrder_id(OrderBean order_id) {
    this.order_id = order_id;
  }

  public WorkerBean getWorkerBean_id() {
    return workerBean_id;
  }

  public void setWorkerBean_id(WorkerBean workerBean_id) {
    this.workerBean_id = workerBean_id;
  }

  public Date getProduce_time() {
    return produce_time;
  }

  public void setProduce_time(Date produce_time) {
    this.produce_time = produce_time;
  }

  public Date getSend_time() {
    return send_time;
  }

  public void setSend_time(Date send_time) {
    this.send_time = send_time;
  }

  public Date getArrived_time() {
    return arrived_time;
  }

  public void setArrived_time(Date arrived_time) {
    this.arrived_time = arrived_time;
  }

  @Override
  public String toString() {
    // Prints each field in declaration order; the nested order and worker print through their own
    // toString, and unset fields print as null.
    return "SendBean{" +
        "id=" + id +
        ", order_id=" + order_id +
        ", workerBean_id=" + workerBean_id +
        ", produce_time=" + produce_time +
        ", send_time=" + send_time +
        ", arrived_time=" + arrived_time +
        '}';
  }
}
